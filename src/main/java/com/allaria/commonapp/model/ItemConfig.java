/*
 * Serializable mutable holder for an item's label, caption, colour, width and height. The setters
 * store values unchecked, so width and height may be zero or negative and strings may be null.
 */
package com.allaria.commonapp.model;

import java.io.Serializable;

public class ItemConfig implements Serializable
{
    private String label;
    private int    width;
    private String caption;
    private int    height;
    private String color;

    public int getWidth()
    {
        return width;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public String getColor()
    {
        return color;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setColor(String color)
    {
        this.color = color;
    }


}
