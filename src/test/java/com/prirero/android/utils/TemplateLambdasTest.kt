package com.prirero.android.utils

import android.app.Application
import com.samskivert.mustache.Mustache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplateLambdasTest {

    private fun render(template: String, values: Map<String, Any?>) =
            Mustache.compiler().defaultValue("").compile(template).execute(values)

    @Test
    fun sectionsRunTheirLambdaOnTheRenderedOrRawText() {
        val values = mapOf("name" to "Ann", "removelastcharacter" to RemoveLastCharacter(), "donotrender" to DoNotRender())

        // The section is rendered first, then its last character dropped; an empty one stays empty.
        assertEquals("a,b", render("{{#removelastcharacter}}a,b,{{/removelastcharacter}}", values))
        assertEquals("", render("{{#removelastcharacter}}{{missing}}{{/removelastcharacter}}", values))
        // donotrender writes the section's template text as it is, tags included.
        assertEquals("Hi {{name}}", render("{{#donotrender}}Hi {{name}}{{/donotrender}}", values))
    }
}
