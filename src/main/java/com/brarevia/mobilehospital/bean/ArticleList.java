/*
 * Base record adding a headline and an article list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class ArticleList extends BaseRecord {
    public String headline;
    public ArrayList articles = new ArrayList();
}
