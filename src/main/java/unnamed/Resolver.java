package unnamed;

import annotations.NotNull;

import java.util.function.Function;

import org.apache.poi.openxml4j.exceptions.InvalidOperationException;

public class Resolver implements TaskHost {
  @NotNull private final Function<Box2, Task> factory;
  private Task current;
  protected Config context;

  @Override
  public Task getCurrent() {
    return current;
  }

  public Resolver() {
    this(Task.defaultFactory());
  }

  protected Resolver(final Function<Box2, Task> f) {
    factory = f;
  }

  @Override
  public Task create(final Box2 b) {
    final Task r = factory.apply(b);
    r.setResolver(this);

    return r;
  }

  @Override
  public void setContext(final Config i) {
    context = i;
  }

  @Override
  public Config getContext() {
    return context;
  }

  @Override
  public Target2 attach(final Target2 t) {
    if (current != null || !(t instanceof Task)) {
      throw new InvalidOperationException(errorMessage);
    }

    current = (Task) t;
    current.setParent((Target2) null);
    current.setState((byte) 0);
    current.refresh();

    return current;
  }

  @Override
  public double measure() {
    return convert(TaskHost.measureOf(current));
  }

  private static final String errorMessage = decode("\u0018\u001f\u007f)A\u0008&0L+)^\u0011c8[rhS\u0017r8\\c-VCr6\u001f\u007f [\u0010&+Zx\'^\u0015c+", 86);

  // Restores the XOR-masked message text.
  private static String decode(final String text, final int seed) {
    final char[] chars = text.toCharArray();
    int index = 0;
    do {
      chars[index] = (char) (chars[index] ^ (seed ^ mask(index % 7)));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  private static int mask(final int slot) {
    switch (slot) {
      case 0:
        return 15;
      case 1:
        return 105;
      case 2:
        return 93;
      case 3:
        return 30;
      case 4:
        return 100;
      case 5:
        return 53;
      default:
        return 80;
    }
  }
}
