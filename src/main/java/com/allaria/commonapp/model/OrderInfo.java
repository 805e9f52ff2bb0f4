/*
 * Serializable mutable holder for an order-style record of contact details, counts, scores, a
 * title and paging values. Every setter stores its argument unchanged without checks, and every
 * getter returns the field exactly as stored.
 */
package com.allaria.commonapp.model;

import java.io.Serializable;

public class OrderInfo implements Serializable
{
    /**
     * The boxed Integer fields start as null, so unboxing a getter's result, such as getStatus()
     * into an int, throws NullPointerException when the value was never set.
     */
    private Integer status;
    private String  name;
    private Integer quantity;
    private String  address;
    private String  phone;
    private String  email;
    private String  remark;
    private Integer level;
    private Integer rank;
    private Integer score;
    private Integer weight;
    private String  note;
    private Integer count;
    private Integer total;
    private Integer flag;
    /**
     * Unlike the boxed fields, pageNo and pageSize are primitives that default to 0, so an unset
     * page cannot be told apart from an explicit 0.
     */
    private int pageNo, pageSize;
    private String title;

    public String getTitle()
    {
        return title;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Returns null, not 0, when setStatus was never called or was given null.
     */
    public Integer getStatus()
    {
        return status;
    }

    public void setPageNo(int pageNo)
    {
        this.pageNo = pageNo;
    }

    public void setQuantity(Integer quantity)
    {
        this.quantity = quantity;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setLevel(Integer level)
    {
        this.level = level;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setRank(Integer rank)
    {
        this.rank = rank;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getEmail()
    {
        return email;
    }

    public void setScore(Integer score)
    {
        this.score = score;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public Integer getLevel()
    {
        return level;
    }

    public void setTotal(Integer total)
    {
        this.total = total;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getNote()
    {
        return note;
    }

    public void setWeight(Integer weight)
    {
        this.weight = weight;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public Integer getFlag()
    {
        return flag;
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public void setFlag(Integer flag)
    {
        this.flag = flag;
    }

}
