/*
 * Writes the section's raw source text unrendered, so any tags inside it reach the output as
 * literal Mustache markup.
 */
package com.prirero.android.utils

import java.io.Writer
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

internal class DoNotRender : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        writer.write(fragment.decompile())
    }
}
