/*
 * Holds one comment: the author's name and avatar, a star rating with its maximum, and the comment
 * text. The constructor sets every field once, and callers read them through getters.
 */
package com.tordetia.presenter;

public class CommentItem {

    protected String authorName;
    protected String authorAva;
    /**
     * A float, so a fractional rating such as 3.5 out of a startsMax of 5 can be stored.
     */
    protected float starts;
    protected int startsMax;
    protected String commentContent;


    public CommentItem(String authorName, String authorAva, float starts, int startsMax,
                       String commentContent) {
        this.authorName = authorName;
        this.authorAva = authorAva;
        this.starts = starts;
        this.startsMax = startsMax;
        this.commentContent = commentContent;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorAva() {
        return authorAva;
    }

    public float getStarts() {
        return starts;
    }

    public int getStartsMax() {
        return startsMax;
    }

    public String getCommentContent() {
        return commentContent;
    }
}
