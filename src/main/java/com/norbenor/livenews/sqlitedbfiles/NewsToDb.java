/*
 * Plain holder for one row of the saved-news table, with one field per column and a getter and
 * setter for each. The five-argument constructor also sets the row id; the four-argument one
 * leaves it at 0, and since addNewsToDb never writes the id, the database assigns it on insert.
 * DatabaseHandler fills fresh instances through the setters when reading rows.
 */
package com.norbenor.livenews.sqlitedbfiles;

public class NewsToDb {

    int _id;
    String _news_id;
    String _news_title;
    String _news_content;
    String _news_image;

    public NewsToDb(){
    }

    public NewsToDb(int id, String news_id, String news_title, String news_content, String news_image){
        this._id = id;
        this._news_id = news_id;
        this._news_title = news_title;
        this._news_content = news_content;
        this._news_image = news_image;
    }

    public NewsToDb(String news_id, String news_title, String news_content, String news_image){
        this._news_id = news_id;
        this._news_title = news_title;
        this._news_content = news_content;
        this._news_image = news_image;
    }
    public int getID(){
        return this._id;
    }

    public void setID(int id){
        this._id = id;
    }

    public String getNewsId(){
        return this._news_id;
    }

    public void setNewsId(String news_id){
        this._news_id = news_id;
    }

    public String getNewsTitle(){
        return this._news_title;
    }

    public void setNewsTitle(String news_title){
        this._news_title = news_title;
    }

    public String getNewsContent() {
        return _news_content;
    }

    public void setNewsContent(String _news_content) {
        this._news_content = _news_content;
    }

    public String getNewsImage() {
        return _news_image;
    }

    public void setNewsImage(String _news_image) {
        this._news_image = _news_image;
    }
}
