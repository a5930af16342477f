package com.rallavik.biz.model;

import java.io.Serializable;

/**
 * Serializable fee band from a freight_stage list; all seven values are strings and need parsing
 * before any arithmetic.
 */
public class FreightStage  implements Serializable{

	public String endJuli;
	public String startJuli;
	public String fm;
	public String fkm;
	public String sm;
	public String peiMoney;
	public String startPrice;
}
