package com.gallevik.utils;

import com.gallevik.model.ImageItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between screens.
 */
public class Constant {

    /**
     * Photos picked on the booking screens (at most 9); GalleryActivity shows them. The screens
     * clear it when they close.
     */
    public static List<ImageItemInfo> tempSelectBitmap = new ArrayList<ImageItemInfo>();

    /**
     * Set back to 0 together with clearing tempSelectBitmap when a booking screen closes.
     */
    public static int max = 0;

    /**
     * Request sent to the device server over the socket, answered with the car's live OBD and GPS
     * data (OBDInfo as JSON).
     */
    public static final String Vehicle_Condition = "Vehicle_Condition";
}
