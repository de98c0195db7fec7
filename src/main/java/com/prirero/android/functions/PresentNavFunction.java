package com.prirero.android.functions;

/**
 * prirero://presentnav: presents a nav document, opened the same way as prirero://opennav.
 */
public class PresentNavFunction extends OpenNavFunction {
}
