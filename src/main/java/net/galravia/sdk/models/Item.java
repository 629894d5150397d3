/*
 * Holds an item's display content: company and contact details, an image URL, and a question with
 * its answer and a follow-up text. The class has no constructor or setters, and no code here
 * assigns any field.
 */
package net.galravia.sdk.models;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * Every field stays null when absent; no getter here substitutes a default, unlike Galravia and
 * Stream.
 */
public class Item implements Serializable {
    private String company;
    private String title;
    private String description;

    private String image_url;
    private String phone_number;
    private String email;
    private String address;

    private String question;
    private String answer;

    private String after_answer;

    @Nullable
    public String getCompany() {
        return company;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getImageUrl() {
        return image_url;
    }

    @Nullable
    public String getPhoneNumber() {
        return phone_number;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public String getQuestion() {
        return question;
    }

    @Nullable
    public String getAnswer() {
        return answer;
    }

    @Nullable
    public String getAfterAnswer() {
        return after_answer;
    }
}
