package com.garrilix.common.webview

/** Base of the objects a web page reaches through addJavascriptInterface. */
open class BaseJsInterface
