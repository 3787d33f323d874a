/*
 * Reports a URL as outside the site unless it begins with one of the listed prefixes; on the first
 * match it returns false.
 */
package com.pelrirex.ihaicang.ui.webgroup;

public class UrlChecker {
	private static final String[] urlPrefixes={
		"http://m.site.example/guwen"
	};
	public static boolean isOutsideSite(String url){
		for(String prefix:urlPrefixes){
			if(url.startsWith(prefix))
				return false;
		}
		return true;
	}
}
