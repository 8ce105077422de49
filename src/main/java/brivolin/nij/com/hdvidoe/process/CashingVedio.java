/*
 * Fetches an HLS playlist on a background thread and walks it line by line, resolving every key,
 * variant and segment URI against the playlist URL. Key and segment files are queued as
 * url/downloadPath maps, and each URI is swapped for a "/relativePath/<uuid>.<ext>" path in the
 * rewritten text. A stream-info tag arms a flag, so the next URI line is taken as a variant
 * playlist, reported to the listener and, when parseVariants is true, parsed the same way. The
 * listener is told of every tag, variant and segment as it is met.
 */
package brivolin.nij.com.hdvidoe.process;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashingVedio  {

        /**
         * Returns at once, because all work, including the fetch, happens on the started thread,
         * so callers see results only through the queues and the listener. Since the queues are
         * LinkedBlockingQueue, consumers on other threads can take entries while parsing still
         * runs.
         */
        public static void parseM3u8(String m3u8Url, String fileName,String relativePath,String outputPath,LinkedBlockingQueue<Map<String, String>> sizeDetectQueue,
                                     LinkedBlockingQueue<Map<String, String>> downloadQueue,boolean parseVariants,boolean showsub,M3u8listenr listener) throws IOException {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Set by a stream-info tag and cleared by the first URI line after it. It is
                    // local to each thread, so recursive parses keep separate state.
                    boolean findm3u8subfile=false;
                    String content = "";
                    try {
                        content = HttpRequestUtil.getResponseString(HttpRequestUtil.sendGetRequest(m3u8Url));

                    } catch (Exception ex) {
                        content=null;
                        ex.printStackTrace();
                    }
                    // A failed fetch ends the thread quietly: no listener call is made and nothing
                    // is queued.
                    if (content == null) {
                        return;
                    }

                    // Splitting on \n alone leaves a trailing \r on CRLF lines; URI lines are
                    // trimmed before use, tag lines are not.
                    String[] lines = content.split("\n");

                    String newContent = "";
                    for (String line : lines) {
                        // A blank line, CRLF ones included, names no URI.
                        if (line.trim().isEmpty()) continue;

                        boolean  isTag=line.startsWith("#");
                        if(isTag){
                                if(line.startsWith("#EXT-X-KEY:"))
                            {
                                // The lazy group takes the first quoted URI value, e.g.
                                // URI="k/1.key" gives k/1.key.
                                Pattern pattern2 = Pattern.compile("URI=\"(.*?)\"");
                                Matcher matcher2 = pattern2.matcher(line);
                                if (matcher2.find()) {
                                    String fileUrl = matcher2.group(1);

                                    if(!fileUrl.startsWith("http://") &&!fileUrl.startsWith("https://")) {
                                        try {
                                            fileUrl = new URL(new URL(m3u8Url), fileUrl.trim()).toString();
                                        } catch (MalformedURLException e) {
                                            fileUrl = null;
                                            e.printStackTrace();
                                        }

                                    }

                                    String uuidStr = UUIDUtil.genUUID();
                                    String newFile = outputPath + File.separator + uuidStr+".key";
                                    Map<String, String> map = new HashMap<>();
                                    map.put("url", fileUrl);
                                    map.put("downloadPath",newFile);
                                    downloadQueue.add(map);

                                    Pattern pattern3 = Pattern.compile("URI=\"(.*?)\"");
                                    Matcher matcher3 = pattern3.matcher(line);
                                    // Every URI attribute on the line gets the local path, e.g.
                                    // URI="/videos/<uuid>.key" when relativePath is videos, so the
                                    // playlist points at the file queued above. The key line then
                                    // falls through to the generic tag handling below and is kept.
                                    line = matcher3.replaceAll("URI=\"" + "/" + relativePath + "/" + uuidStr+".key\"");
                                    Log.i("cook","cookie req before "+line);
                                } else {
                                    // key lines without a URI are dropped
                                    continue;
                                }
                            }
                            if(line.startsWith("#EXT-X-STREAM-INF")){

                                String fileUrl="";

                                Pattern pattern2 = Pattern.compile("URI=\"(.*?)\"");
                                Matcher matcher2 = pattern2.matcher(line);


                                // These matchers go to the listener unevaluated: find() is never
                                // called on them here, so the listener must call it before reading
                                // groups.
                                Pattern pattern4 = Pattern.compile("BANDWIDTH=(\\d+)");
                                Matcher matcher4 = pattern4.matcher(line);


                                Pattern pattern5 = Pattern.compile("CODECS=\"(.+?)\"");
                                Matcher matcher5 = pattern5.matcher(line);


                                Pattern pattern6 = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
                                Matcher matcher6 = pattern6.matcher(line);

                                Pattern pattern7 = Pattern.compile("NAME=\"(.+?)\"");
                                Matcher matcher7 = pattern7.matcher(line);




                                // Only a URI attribute on the tag itself is picked up here; a
                                // variant URI on the following line is handled through the flag
                                // instead.
                                if (matcher2.find()) {
                                    fileUrl=matcher2.group(1);
                                }
                                Log.i("cook","cookie req subFile "+line);
                                // The head callback comes first for every stream-info tag, with
                                // the raw line, so the listener sees its attributes before any
                                // variant URL.
                                listener.onparseM3u8Head(m3u8Url,line,matcher4,matcher5,matcher6,matcher7);

                                if(!fileUrl.isEmpty()){
                                    String uuidStr = UUIDUtil.genUUID();
                                    String file = fileUrl.trim();
                                    if(!file.startsWith("http://") &&!file.startsWith("https://")) {
                                        try {
                                            file = new URL(new URL(m3u8Url), file).toString();
                                        } catch (MalformedURLException e) {
                                            file = null;
                                            e.printStackTrace();
                                        }
                                    }

                                    Log.i("cook","cookie req beefore fileUrl "+file);


                                    // The uuid name passed here is not written into the playlist
                                    // text; the tag line below is kept unchanged.
                                    listener.onparseM3u8Headurl(m3u8Url,file,uuidStr+".m3u8",relativePath,outputPath,false);

                                }

                                // Arms the variant flag and skips the generic tag handling, so
                                // onparseM3u8 is not called for this tag.
                                findm3u8subfile=true;
                                newContent += line + "\n";
                                continue;
                            }


                            // Every other tag, and each key line with a URI, reaches here: the
                            // listener gets the playlist's own URL and the line is kept as is. A
                            // malformed playlist URL makes playlistUrl null.
                            String playlistUrl = "";
                            try {
                                playlistUrl = new URL(m3u8Url).toString();
                            } catch (MalformedURLException e) {
                                playlistUrl = null;
                                e.printStackTrace();
                            }
                            Log.i("cook","cookie req afterS "+playlistUrl);
                            listener.onparseM3u8(m3u8Url,playlistUrl,"uuidStr.m3u8",relativePath,outputPath,false);
                            newContent += line + "\n";
                        }else {
                            String uuidStr = UUIDUtil.genUUID();
                                String file = line.trim();
                                if(!file.startsWith("http://") &&!file.startsWith("https://")) {
                                    try {
                                        file = new URL(new URL(m3u8Url), file).toString();
                                    } catch (MalformedURLException e) {
                                        file = null;
                                        e.printStackTrace();
                                    }
                                }

                            // A URI right after a stream-info tag is a variant playlist. When parseVariants
                            // is set it is parsed recursively, on its own new thread.
                            if(findm3u8subfile){
                                try {
                                    Log.i("cook","cookie req after "+file);


                                    // Reports the resolved variant URL and its new local name
                                    // before any recursive parse starts.
                                    listener.onparseM3u8(m3u8Url,file,uuidStr+".m3u8",relativePath,outputPath,false);
                                    // Clearing the flag makes later URI lines count as segments
                                    // until another stream-info tag. The recursive call returns at
                                    // once, so variant parses run concurrently and feed the same
                                    // queues and listener.
                                    findm3u8subfile=false;
                                    if(parseVariants){
                                        parseM3u8(file, uuidStr+".m3u8",relativePath,outputPath,sizeDetectQueue,downloadQueue,parseVariants,showsub,listener);

                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The variant line becomes "/relativePath/<uuid>.m3u8", the same
                                // name given to the listener and the recursive parse.
                                newContent += "/" + relativePath + "/" + uuidStr + ".m3u8" + "\n";
                            }else{
                                String newFile = outputPath + File.separator + uuidStr+".ts";

                                // The same map instance goes to both the size-detection and
                                // download queues, so a change one consumer makes to it is seen by
                                // the other.
                                Map<String, String> map = new HashMap<>();
                                map.put("url", file);
                                map.put("downloadPath",newFile);
                                 sizeDetectQueue.add(map);
                                downloadQueue.add(map);
                                newContent += "/" + relativePath + "/" + uuidStr + ".ts" + "\n";
                                // Called after queuing, so the segment is already in both queues
                                // when the listener runs.
                                listener.onparseM3u8ts(m3u8Url,file,uuidStr+".ts",outputPath,newFile,true);

                            }
                        }
                    }
                }
            }).start();
        }



        /**
         * Callbacks arrive on the parser's background threads, possibly several at once when
         * variants are parsed recursively.
         */
        public interface M3u8listenr{
            /**
             * Gets a stream-info line with matchers for BANDWIDTH, CODECS, RESOLUTION and NAME, in
             * that order.
             */
            void onparseM3u8Head(String url,String line,
                                 Matcher m1,Matcher m2,Matcher m3,Matcher m4);
            void onparseM3u8(String url,String newFileUrl,String file,String relativePath,String outputPath,boolean sub);
            void onparseM3u8ts(String url,String newFileUrl,String file,String outputPath,String newFile,boolean sub);
            void onparseM3u8Headurl(String url,String fileUrl,String file,String relativePath,String outputPath,boolean sub);
        }

}
