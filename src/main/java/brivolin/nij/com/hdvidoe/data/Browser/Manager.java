package brivolin.nij.com.hdvidoe.data.Browser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs blocking work, such as probing the size of a found video, on a few background threads.
 */
public class Manager {
    private static Manager instance;
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    public static synchronized Manager getManagerInstance() {
        if (instance == null) {
            instance = new Manager();
        }
        return instance;
    }

    public void runTask(Runnable task) {
        pool.execute(task);
    }
}
