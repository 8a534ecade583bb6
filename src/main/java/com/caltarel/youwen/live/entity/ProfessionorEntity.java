/*
 * Plain data holder for a professional's profile (name, company, head photo, user id, role and
 * title), each value exposed both as a public field and through a getter and setter pair.
 */
package com.caltarel.youwen.live.entity;

public class ProfessionorEntity {
    public String real_name;
    public String company;
    public String head_photo;
    public long user_id;
    public long user_role;

    /**
     * The idenetiy field is declared further down; Java fields are visible across the whole class
     * body, so this order compiles and has no effect.
     */
    public String getIdenetiy() {
        return idenetiy;
    }

    public void setIdenetiy(String idenetiy) {
        this.idenetiy = idenetiy;
    }

    /**
     * 头衔
     */
    public String idenetiy;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getUser_role() {
        return user_role;
    }

    public void setUser_role(long user_role) {
        this.user_role = user_role;
    }
}
