/*
 * One news item, a title and its link; either may be null.
 */
package com.template.common.data.net

data class SportsNews(val title: String?, val url: String?)
