package com.photo.ui;

/**
 * Small working replacement for the private photo browser's item type (com.photo): the code only
 * checks whether a browser item is one (a cast); nothing of it is read.
 */
public class PhotoEntity {
}
