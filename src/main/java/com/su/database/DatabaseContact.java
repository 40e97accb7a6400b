/*
 * Mutable holder for one stored news item, with a getter and setter for each field;
 * DatabaseHandler writes its fields into news_table columns and rebuilds instances from cursor
 * rows. _id mirrors the table's integer key. Neither the constructor nor DatabaseHandler's readers
 * fill it, so it stays 0 unless setID is called.
 */
package com.su.database;

public class DatabaseContact {

	int _id;
	String _news_id;
	String _nameTh;
	String _nameEn;
	String _date;
	String _detail;
	String _catNews;
	String _img;
	String _img_thumb;
	/**
	 * Kept as an int and stored in an INTEGER column, unlike the text fields.
	 */
	int _num_category;
	String _sURL;
	
	/**
	 * Leaves every field null or 0; the handler's list readers then fill it through setters.
	 */
	public DatabaseContact(){
		
	}
	
	/**
	 * Takes _catNews before _detail, which reverses the field order but matches the table's column
	 * order, and DatabaseHandler's positional cursor reads depend on that; _id is not a parameter.
	 */
	public DatabaseContact(String _news_id, String _nameTh, String _nameEn, String _date, String _catNews, String _detail, String _img, String _img_thumb, int _num_category, String _sURL){
        this._news_id = _news_id;
        this._nameTh = _nameTh;
        this._nameEn = _nameEn;
        this._date = _date;
        this._detail = _detail;
        this._catNews = _catNews;
        this._img = _img;
        this._img_thumb = _img_thumb;
        this._num_category = _num_category;
        this._sURL = _sURL;
    }
	
	public int getID(){
        return this._id;
    }
     
    public void setID(int id){
        this._id = id;
    }
     
    public String getNewsID(){
        return this._news_id;
    }
    
    public void setNewsID(String _news_id){
        this._news_id = _news_id;
    }
    
    public String getNameTH(){
        return this._nameTh;
   }
    
   public void setNameTH(String _nameTh){
       this._nameTh = _nameTh;
   }
    
   public String getNameEN(){
       return this._nameEn;
   }
   
   public void setNameEN(String _nameEn){
       this._nameEn = _nameEn;
   }
   
   public String getDate(){
       return this._date;
   }
  
   public void setDate(String _date){
       this._date = _date;
   }
   
   public String getDetail(){
       return this._detail;
   }
  
   public void setDetail(String _detail){
       this._detail = _detail;
   }
   
   public String getCatNews(){
       return this._catNews;
   }
  
   public void setCatNews(String _catNews){
       this._catNews = _catNews;
   }
   
   public String getImg(){
       return this._img;
   }
  
   public void setImg(String _img){
       this._img = _img;
   }
   
   public String getImg_Thumb(){
       return this._img_thumb;
   }
  
   public void setImg_Thumb(String _img_thumb){
       this._img_thumb = _img_thumb;
   }
   
   public int getNumCategory(){
       return this._num_category;
   }
   
   public void setNumCategory(int _int_cat){
       this._num_category = _int_cat;
   }
   
   public String getShortURL(){
       return this._sURL;
   }
  
   public void setShortURL(String _sURL){
       this._sURL = _sURL;
   }
}
