package com.prirero.android.legalrequirements.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A legal document the user must accept: its label (a template holding the link label), the link
 * to the document and the document's text. Whether the user ticked it is kept on the device only.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LegalRequirement implements Serializable {
    public String id;
    public String label;
    public String linkLabel;
    public String link;
    public String text;

    @JsonIgnore
    public boolean isAccepted;
}
