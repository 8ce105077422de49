package brivolin.nij.com.hdvidoe.data.Browser;

import java.io.Serializable;

/**
 * The media format of a found video; kept with VideoItemInfo.
 */
public class Format implements Serializable {
}
