/*
 * FutureTask that carries a priority and a type tag. compareTo orders higher priority first, so in
 * a priority queue a task with priority 5 is taken ahead of one with priority 1.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {
  private int priority;
  private int type;
  
  public PriorityFutureTask(Callable<V> callable, int priority, int type)
  {
    super(callable);
    this.priority = priority;
    this.type = type;
  }
  
  @Override
  public int compareTo(Object other)
  {
    // Comparing with any object that is not a PriorityFutureTask throws ClassCastException.
    return comparePriority((PriorityFutureTask) other);
  }
  
  public int getType()
  {
    return this.type;
  }
  
  public int comparePriority(PriorityFutureTask other)
  {
    // The order is reversed: this=1 and other=5 returns 1, so this task sorts after the other.
    if (getPriority() < other.getPriority()) {
      return 1;
    }
    if (getPriority() > other.getPriority()) {
      return -1;
    }
    return 0;
  }
  
  public int getPriority()
  {
    return this.priority;
  }
}
