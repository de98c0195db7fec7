package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import o.ServiceLocator;

public class FlushReplicationsFunction extends PrireRoFunction {

    @Override
    public void execute(final Fragment fragment) {
        ServiceLocator.getReplicator().flush();
    }
}
