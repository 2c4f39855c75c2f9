package com.garrilix.common.bean;

/** The first-run agreement prompt, read from the string resource user_agreement (JSON). */
public class AgreementBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
