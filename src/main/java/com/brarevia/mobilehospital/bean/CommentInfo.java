/*
 * Serializable comment entry with author, text, score, time, reply, like count and status, each
 * stored as a string and exposed through a getter and setter pair.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class CommentInfo implements Serializable {
    private String user;
    private String content;
    /**
     * Score and likes are text, not numbers, so sorting or summing them needs parsing first.
     */
    private String score;
    private String time;
    private String reply;
    private String likes;
    /**
     * Status is free text; this class checks no values.
     */
    private String status;

    public final String getUser() {
        return this.user;
    }

    public final void setUser(String user) {
        this.user = user;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getScore() {
        return this.score;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getReply() {
        return this.reply;
    }

    public final void setReply(String reply) {
        this.reply = reply;
    }

    public final String getLikes() {
        return this.likes;
    }

    public final void setLikes(String likes) {
        this.likes = likes;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Setters store whatever they receive, null included, with no validation.
     */
    public final void setStatus(String status) {
        this.status = status;
    }
}
