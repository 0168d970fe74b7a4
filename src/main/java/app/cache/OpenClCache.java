/*
 * Keeps OpenCL entries in one type cache registered under OpenClResource, and creates each entry
 * the first time a RouteLayer's key is requested. Lookups go through the typed map from BaseCache,
 * and BaseCache's periodic sweep applies to these entries.
 */
package app.cache;

import java.util.Map;
import java.util.Objects;

import unnamed.RouteLayer;

public class OpenClCache extends BaseCache {
  private static final String nullMessage;
  
  protected OpenClCache() {
    super("OpenCL");
  }
  
  @Override
  protected void registerTypes() {
    // This runs from the BaseCache constructor, so the mapping exists before getOrCreate can use
    // it.
    caches.put(OpenClResource.class, new TypeCache<OpenClKey,OpenClEntry>(OpenClKey.class, OpenClEntry.class));
  }
  
  public OpenClEntry getOrCreate(RouteLayer l) {
    Map<OpenClKey, OpenClEntry> map = Objects.requireNonNull(typedMap(OpenClResource.class, OpenClKey.class, OpenClEntry.class), nullMessage);
    // OpenClEntry.create runs only when the layer's key has no entry yet, so later calls with an
    // equal key return the stored entry.
    return map.computeIfAbsent(l.getKey(), (x) -> OpenClEntry.create(l));
  }
  
  @Override
  public long getMaxMemory() {
    // 1024^3 is not below BaseCache's 1 GiB threshold, so computeLimit returns the full grace
    // period unchanged.
    return 1024 * 1024 * 1024;
  }
  
  static {
    // Builds the message that getOrCreate passes to requireNonNull.
    char[] cArr = "sQ3j|][~r3Fm[]X\u001ea@kQFI[a@h"
        .toCharArray();
    int i = 0;
    do {
      cArr[i] = ((char)(cArr[i] ^ (77 ^ mask(i))));
      i++;
    } while (i < cArr.length);
    nullMessage = new String(cArr).intern();
  }
  
  private static int mask(int i)
  {
    int k;
    switch (i % 7)
    {
    case 0: 
      k = 112;
      break;
    case 1: 
      k = 115;
      break;
    case 2: 
      k = 94;
      break;
    case 3: 
      k = 104;
      break;
    case 4: 
      k = 65;
      break;
    case 5: 
      k = 117;
      break;
    default: 
      k = 120;
    }
    return k;
  }
}
