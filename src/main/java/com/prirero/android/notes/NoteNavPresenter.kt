package com.prirero.android.notes

/** The note screen's presenter; the class stands in o under its obfuscated name. */
typealias NoteNavPresenter = o.NotePresenter
