/*
 * Decides whether an address belongs to an ad host or a whitelisted domain by walking its host
 * name up through each parent domain. The ad list is read once from a raw resource into a set
 * shared by every instance, while each whitelist check opens its own RecordAction connection.
 */
package brivolin.nij.com.hdvidoe.data.Browser;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.Database.RecordAction;

/**
 * Ad hosts ship as a raw resource, one a line; whitelisted domains are kept by RecordAction.
 */
public class AdBlock {
    /**
     * Shared by all instances and filled by the first constructor; holding the set's lock while
     * filling keeps two constructors from loading it together.
     */
    private static final Set<String> hosts = new HashSet<>();
    private final Context context;

    public AdBlock(Context context) {
        this.context = context;
        synchronized (hosts) {
            if (hosts.isEmpty()) {
                loadHosts(context);
            }
        }
    }

    private static void loadHosts(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.adblock_hosts), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Entries are trimmed and lowercased here, and isAd lowercases each candidate, so
                // matching ignores case; blank lines and lines starting with # are skipped.
                line = line.trim().toLowerCase();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    hosts.add(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the address's host, or a domain above it, is an ad host.
     */
    public boolean isAd(String url) {
        String host = Uri.parse(url).getHost();
        // Tries the host and then each parent: for ads.video.example.com it checks that, then
        // video.example.com, example.com and com. A URL with no host skips the loop and gives
        // false.
        for (String domain = host; domain != null; domain = parent(domain)) {
            if (hosts.contains(domain.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the page's host, or a domain above it, is whitelisted.
     */
    public boolean isWhite(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        RecordAction action = new RecordAction(context);
        action.open(false);
        try {
            for (String domain = host; domain != null; domain = parent(domain)) {
                if (action.checkDomain(domain)) {
                    return true;
                }
            }
            return false;
        } finally {
            // Closing in finally releases the database even after the early return inside the
            // loop.
            action.close();
        }
    }

    /**
     * Drops the first label, so "a.b.com" gives "b.com"; a name with no dot gives null, which ends
     * the callers' loops.
     */
    private static String parent(String domain) {
        int dot = domain.indexOf('.');
        return dot < 0 ? null : domain.substring(dot + 1);
    }
}
