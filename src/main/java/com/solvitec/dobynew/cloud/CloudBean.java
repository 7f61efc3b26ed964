/*
 * Holds one cloud-storage product as CloudActivity.requestProductList parses it from product_list;
 * CloudAdapter reads it through the getters, and toString lists every field.
 */
package com.solvitec.dobynew.cloud;

public class CloudBean {

    private int product_id;
    private String name;
    private String detail;
    /**
     * CloudAdapter shows 0 as 人民币 and any other value as 美元.
     */
    private int currency;
    private int save_day;
    private int valid_month;
    /**
     * Kept as the server's text and shown unchanged.
     */
    private String price;

    /**
     * Leaves the strings null and the numbers 0; pullPayPal reads from an instance built this way.
     */
    public CloudBean() {
    }

    public CloudBean(int product_id, String name, String detail, int currency, int save_day, int valid_month, String price) {
        this.product_id = product_id;
        this.name = name;
        this.detail = detail;
        this.currency = currency;
        this.save_day = save_day;
        this.valid_month = valid_month;
        this.price = price;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setSave_day(int save_day) {
        this.save_day = save_day;
    }

    public void setValid_month(int valid_month) {
        this.valid_month = valid_month;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getCurrency() {
        return currency;
    }

    public int getSave_day() {
        return save_day;
    }

    public int getValid_month() {
        return valid_month;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "CloudBean{" +
                "product_id=" + product_id +
                ", name='" + name + '\'' +
                ", detail='" + detail + '\'' +
                ", currency=" + currency +
                ", save_day=" + save_day +
                ", valid_month=" + valid_month +
                ", price='" + price + '\'' +
                '}';
    }
}
