package com.melneria.agentlibrary.entity

/** One document slot: its placeholder art and label, and the picture in it (a server link, or Base64 text not sent yet). */
class ImageBean(var fileId: String, var imageImg: Int, var imageType: String, var imageText: String, var url: String)
