/*
 * Estimates remaining memory in megabytes as max heap minus used heap minus native heap
 * allocation, and logs it.
 */
package evveren.photoeditor.collagephoto.maker.utils;

import android.os.Debug;
import android.util.Log;

public class MemoryLogger { public static void logMemory() { String appMemoryNew; double maxMemory = Runtime.getRuntime().maxMemory();
double allocatedMemory = Runtime.getRuntime().totalMemory();
double freeMemory = Runtime.getRuntime().freeMemory();
// For example, max 256 MiB, used 100 and native 50 leave 106, logged as 106.0.
double appMemory = allocatedMemory - freeMemory; double nativeMemory = Debug.getNativeHeapAllocatedSize(); double remainingMemory = maxMemory - appMemory - nativeMemory;
                 appMemoryNew = "free memory own method = " + (remainingMemory / (1024.0 * 1024));
  Log.e("m",appMemoryNew);
    }
}
