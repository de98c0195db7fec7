package com.prirero.android.models

import o.ActionRunner

/** A row's action (an app script path with its params): building it runs it. */
class Action(val params: HashMap<String, Any?>) {
    init {
        ActionRunner.run(params)
    }
}
