/*
 * Mutable holder for a named parameter's content and integer type, with no validation.
 */
package com.allaria.commonapp.model;

public class HouseParameter
{
    private String name;
    private String content;
    private int    type;

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getContent()
    {
        return content;
    }

    /**
     * Example: name area, content 90 and type 2 print as HouseParameter{name='area', content='90',
     * type=2}; null fields print as null.
     */
    @Override
    public String toString()
    {
        return "HouseParameter{" + "name='" + name + '\'' + ", content='" + content + '\'' + ", type=" + type + '}';
    }
}
