/*
 * Holds one configured home-page entry as plain get/set pairs: text fields, integer type, category
 * and recommend codes, a time kept as a string, and title, link and picture values. Nothing checks
 * or converts values; each setter stores its argument as given.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;

public class ChildHome implements Serializable {
    /**
     * Fields start with a capital letter while setter parameters are lower-case, so an assignment
     * such as Id = id reaches the field without this.; giving a parameter the same name as its
     * field would make it shadow that field.
     */
    private String Id;
    //Id首页配置主键
    private String Name;
    //Name配置名称
    private int Type;
    //Type配置类型
    private int Category;
    //Category分类
    private String Content;
    //Content内容
    private int Iscommend;
    //Iscommend是否推荐
    private String Addtime;
    //Addtime添加时间
    private String Title;
    //Title标题
    private String Url;
    //Url链接地址
    private String Pic;
    //Pic图片
    private String Userpic;
    //Userpic用户头像

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getType() {
        return Type;
    }

    public int getCategory() {
        return Category;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Iscommend is an int code, not a boolean, and the class gives no meaning to its values, so
     * callers must compare the codes themselves.
     */
    public int getIscommend() {
        return Iscommend;
    }

    public String getAddtime() {
        return Addtime;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public String getPic() {
        return Pic;
    }

    public String getUserpic() {
        return Userpic;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setIscommend(int iscommend) {
        Iscommend = iscommend;
    }

    public void setAddtime(String addtime) {
        Addtime = addtime;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public void setUserpic(String userpic) {
        Userpic = userpic;
    }
}
