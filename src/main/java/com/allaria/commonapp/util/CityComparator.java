/*
 * Orders cities by their remark: "@" sorts before every other remark, "#" after every other, and
 * the rest compare lexicographically.
 */
package com.allaria.commonapp.util;

import java.util.Comparator;

import com.allaria.commonapp.model.AccountInfo;

public class CityComparator implements Comparator{
	
	public int compareCity(AccountInfo city1, AccountInfo city2){
		
		int outCome = 0;
		// Checked first so two "@" or two "#" remarks compare as 0 instead of reaching the
		// one-sided branches.
		if (city1.getRemark().equals(city2.getRemark())){
			outCome = 0;
		}else if (city1.getRemark().equals("@") || city2.getRemark().equals("#")){
			outCome = -1;
		}else if (city1.getRemark().equals("#") || city2.getRemark().equals("@")){
			outCome = 1;
		}else {
			outCome = city1.getRemark().compareTo(city2.getRemark());
		}
		return outCome;
	}

	@Override
	public int compare(Object city1, Object city2) {
		return compareCity((AccountInfo) city1, (AccountInfo) city2);
	}
}
