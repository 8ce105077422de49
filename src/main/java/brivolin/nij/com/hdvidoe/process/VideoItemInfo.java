/*
 * Holds one detected media stream for display, sorting and download: public fields carry titles,
 * URLs, headers and the container and size set by SetQuality. getQuality fills container and size
 * from the itag text in DownloadUrl, and the describe methods turn them into labels, counting an
 * extension of exactly "Mp3" or one containing "audio" as audio. compareTo ranks streams by
 * quality, while equals and hashCode depend only on the private format and url.
 */
package brivolin.nij.com.hdvidoe.process;

import android.content.Context;

import java.io.Serializable;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.data.Browser.Format;

public class VideoItemInfo implements Serializable, Comparable<VideoItemInfo> ,Cloneable
{
    public boolean start;

	public String VedioTitle = "";
    public String VedioImage = "";
    public String Referer ;

	/**
	 * Defaults to -1; compareTo uses it to break ties between videos, the larger size ranking
	 * higher.
	 */
	public long VedioSize = -1;
	public int hight_vedio = 0;
	public String Extention = "MP4";
	public int width_vedio = 0;
	public String Cookies;
	public boolean isdash;
    public String UserAgent ;

    public boolean section=false;



    public String urlsite;//Url of site
    public String DownloadUrl;//url of video or m3u8 Master url
    private Format format;
    private String url="";

	public void SetQuality(String extension, int width, int height)
	{
		this.Extention = extension;
		this.width_vedio = width;
		this.hight_vedio = height;

	}

    public VideoItemInfo() {
    }

    public  VideoItemInfo(String url)
	{
        urlsite=url;
	}

    /**
     * Builds "type extension (size) ", e.g. mp4 at 1280x720 from a plain URL gives "Video   mp4
     * (1280 x 720 HD) ". A non-dash video with a null DownloadUrl throws inside the try, and the
     * empty string is returned.
     */
    public String DescribeVedio() {
        String description = "";
        try {
            description = String.format("%s %s (%s) ",
                    // Type
                    (Extention.equals("Mp3") || Extention.contains("audio") ? "Audio"
                            : "Video " + (isdash ? " Dash" : DownloadUrl.contains(".m3u8") ? " M3U8 " : " "))
                    ,
                    // Extension
                    Extention.toLowerCase(),
                    (Extention.equals("Mp3") || Extention.contains("audio") )? formatSizeAudio(width_vedio, hight_vedio)
                    : formatSize(width_vedio, hight_vedio));

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return description;
    }

    public String getformat(){
        String description="";
        try {
            // The lowercased extension is cut at the first ';', so "audio/mp4; codecs=x" shows as
            // audio/mp4.
            description = String.format("Format : %s (%s) ",
                    // Type
                    (Extention.equals("Mp3") || Extention.contains("audio") ? "Audio"
                            : "Video " + (isdash ? " Dash" : DownloadUrl.contains(".m3u8") ? " M3U8 " : " "))
                    , Extention.toLowerCase().split(";")[0]);
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return description;
    }
    public String getquailty(){
        String description="";
        try {
            description = String.format("Quality : %s",
                    (Extention.equals("Mp3") || Extention.contains("audio") )? formatSizeAudio(width_vedio, hight_vedio)
                            : formatSize(width_vedio, hight_vedio));
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return description;
    }
    /**
     * Returns a fixed label whatever the arguments.
     */
    private String formatSizeAudio(int width, int height) {
        return  "256 kbit/s";
    }

    /**
     * Heights of 720 or more are marked HD: 1280x720 gives "1280 x 720 HD", 640x360 gives "640 x
     * 360".
     */
    private String formatSize(int width, int height) {
        return  width + " x "+height+(height>=720?" HD":"");
    }

    // Sets container and resolution from the itag in the download url
    public Boolean getQuality(boolean hd ){
        // A null DownloadUrl returns true and changes nothing.
        if(DownloadUrl==null)return true;
        // Branches are substring tests taken in this order, so the first itag text found wins;
        // e.g. itag=22 gives mp4 1280x720, and any URL containing itag=17, itag=170 included,
        // lands in the 176x144 branch.
        if (DownloadUrl.contains("itag=500")){
            SetQuality("flv",320,240);
        }
        else
        if (DownloadUrl.contains("itag=600")){
            SetQuality("flv",480,360);
        }
        else
        if (DownloadUrl.contains("itag=17")){
            // Within that branch, an audio itag 139 to 142 in the same URL makes it Mp3 rather
            // than 3gp.
            if (DownloadUrl.contains("itag=139")
                    || DownloadUrl.contains("itag=140")
                    || DownloadUrl.contains("itag=141")
                    || DownloadUrl.contains("itag=142")) {
                SetQuality("Mp3",176,144);
            }else{
                SetQuality("3gp",176,144);
            }


        }else
        if (DownloadUrl.contains("itag=18")){

            SetQuality("mp4",480,360);

        }else
        if (DownloadUrl.contains("itag=22")){
            SetQuality("mp4",1280,720);
        }else
        if (DownloadUrl.contains("itag=34")){
            SetQuality("flv",400,226);

        }else
        if (DownloadUrl.contains("itag=35")){
            SetQuality("flv",640,380);
        }else
        if (DownloadUrl.contains("itag=36")){
            SetQuality("3gp",320,240);
        }else
        if (DownloadUrl.contains("itag=37")){
            SetQuality("mp4",1920,1080);
        }else
        if (DownloadUrl.contains("itag=38")){

            SetQuality("mp4",2048,1080);

        }else
        if (DownloadUrl.contains("itag=43")){
            SetQuality("webm",480,360);

        }else
        if (DownloadUrl.contains("itag=140")){
            SetQuality("Mp3",128,128);
        }else
        if (DownloadUrl.contains("itag=45")){
            SetQuality("webm",1280,720);

        }else
        if (DownloadUrl.contains("itag=46")){
            SetQuality("webm",1920,1080);

        }else
        if (DownloadUrl.contains("itag=82")){
            SetQuality("mp4",640,360);
        }else
        if (DownloadUrl.contains("itag=139")){
            SetQuality("m4a",640,360);

        }else
        if (DownloadUrl.contains("itag=140")){
            SetQuality("mp4",854,480);

        }else
        if (DownloadUrl.contains("itag=84")){

            SetQuality("mp4",1280,720);

        }else
        if (DownloadUrl.contains("itag=1089")){
            SetQuality("mp4",1920,1080);
        }
        else {
            // With no known itag, the size becomes 720x720 only when no width is set, the
            // extension is kept, and the caller's hd flag is returned instead of true.
            if(width_vedio<=0)
                SetQuality(Extention,720,720);


            return hd;
        }
        return true;
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass comparison means a subclass instance never equals a VideoItemInfo.
		if (o == null || VideoItemInfo.class != o.getClass()) return false;

        VideoItemInfo file = (VideoItemInfo) o;

		// Only format and url count, so items with different DownloadUrl or title can still be
		// equal; hashCode uses the same two fields.
		if (format != null ? !format.equals(file.format) : file.format != null) return false;
		return url != null ? url.equals(file.url) : file.url == null;

	}

	@Override
	public int hashCode() {
		int result = format != null ? format.hashCode() : 0;
		result = 31 * result + (url != null ? url.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
        return "File{" +
				"format=" + format +
				", url='" + url + '\'' +
				'}';
	}


	@Override public int compareTo(VideoItemInfo file) {

		   // With different extensions, a non-audio item ranks below the other (-1). An audio item
		   // gives 0 when the other is not Mp3 and its own extension lacks "audio", and 1
		   // otherwise.
		   if(!Extention.equals(file.Extention)){
			   if(!Extention.toLowerCase().equals("Mp3".toLowerCase())
					   && !Extention.toLowerCase().contains("audio".toLowerCase()))
			   {

					return -1;
			   }


			    if(!file.Extention.toLowerCase().equals("Mp3".toLowerCase())
						&& !Extention.toLowerCase().contains("audio".toLowerCase()))
			      {

					return 0;
			      }

			   return  1;
		   }
	    	// Between audio items the bitrate is a constant 128, so they always compare equal.
	    	if(Extention.toLowerCase().equals("Mp3".toLowerCase())
					|| Extention.toLowerCase().contains("audio".toLowerCase())) {
                if(getAudioBitrate()>file.getAudioBitrate())return 1;
                if(getAudioBitrate()<file.getAudioBitrate())return -1;

            }else{
	    		// Videos rank by height, then by an m3u8 DownloadUrl, then dash, then VedioSize;
	    		// when heights tie, DownloadUrl must be non-null on both.
	    		if(hight_vedio>file.hight_vedio)return 1;
	    		if(hight_vedio<file.hight_vedio)return -1;

	    		if(DownloadUrl.contains("m3u8"))return 1;
	    		if(file.DownloadUrl.contains("m3u8"))return -1;

	    		if(isdash)return 1;
	    		if(file.isdash)return -1;



	    		if(VedioSize>file.VedioSize)return 1;
	    		if(VedioSize<file.VedioSize)return -1;
			}

		return 0;
	}
	private int getAudioBitrate() {
	    return 128;
    }

	//Get string Type vedio dispaly
	public String Type(Context mContext) {
		// Uses the same audio/dash/m3u8 test as DescribeVedio, but resolves the label to a string
		// resource through the given Context.
		return  String.format("%s",
				// Type
				(mContext.getString(Extention.equals("Mp3") || Extention.contains("audio") ? R.string.Audio :
						(isdash?R.string.video:DownloadUrl.contains(".m3u8")?R.string.M3U8:R.string.MP4))));

	}
    /**
     * Makes a shallow copy through Object.clone; the class implements Cloneable, so Object.clone
     * does not throw here.
     */
    public Object clone(){
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

}
