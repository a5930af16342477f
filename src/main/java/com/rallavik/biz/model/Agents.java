/*
 * Serializable agent entry of Data.agent_list with its region ids as strings; index is its only
 * int field.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class Agents implements  Serializable{

    public String name;
    public String agent_id;
    public String province_id;
    public String city_id;
    public String areas_id;
    public int index;
}
