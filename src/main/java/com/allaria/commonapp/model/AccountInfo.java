/*
 * Plain mutable holder for a code, name and remark with no validation; code is a boxed Integer, so
 * getCode returns null until setCode is called.
 */
package com.allaria.commonapp.model;

public class AccountInfo
{

    private Integer code;

    private String  name;

    private String  remark;

    public Integer getCode()
    {
        return code;
    }

    public void setCode(Integer code)
    {
        this.code = code;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getRemark()
    {
        return remark;
    }

}
