package com.hz.gui;

public class GLinePanel extends GContainer {

}
