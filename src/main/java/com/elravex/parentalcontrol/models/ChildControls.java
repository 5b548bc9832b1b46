package com.elravex.parentalcontrol.models;

/** One of the parent's feature switches from the controls list, e.g. "app_blocker". */
public class ChildControls {
    private String featureIdentifier;
    private boolean activeStatus;

    public String getFeatureIdentifier() {
        return featureIdentifier;
    }

    public boolean isActiveStatus() {
        return activeStatus;
    }
}
