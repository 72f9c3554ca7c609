package com.belritia.messenger18.rest.JSON;

/**
 * Reply of the picture upload endpoint (UploadPicture).
 */
public class PictureUploadReply {
}
