package com.su.suapp;

/**
 * An entry of NewsActivity's gridArray, which is kept but never filled.
 */
public class Item {
}
