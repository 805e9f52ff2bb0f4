/*
 * Serializable mutable holder for a product's name, description, icon, sort order and tags.
 */
package com.allaria.commonapp.model;

import java.io.Serializable;

public class ProductInfo implements Serializable
{

    private String   name;
    private String   description;
    private int      sortOrder;
    private String   icon;
    private String[] tags;

    public String getName()
    {
        return name;
    }

    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Stores the caller's array itself without copying, so later changes to that array show
     * through getTags, which hands out the same array.
     */
    public void setTags(String[] tags)
    {
        this.tags = tags;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public String[] getTags()
    {
        return tags;
    }

}
