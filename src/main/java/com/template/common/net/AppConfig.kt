/*
 * Gson shapes for the config and news answers; every field is nullable, so absent JSON keys stay
 * null.
 */
package com.template.common.net

data class AppConfig(val isUpdate: String?, val isWap: String?, val webType: String?, val wapUrl: String?, val updateUrl: String?)

data class SportsNewsResp<T>(val data: T?)

class SportNewsRequest

data class SinaDetailResp(val title: String?, val content: String?)
