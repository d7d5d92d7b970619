package com.viewpagerindicator;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class BuildConfig{
  public static transient volatile IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  public static final String APPLICATION_ID = "com.viewpagerindicator";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 65;
  public static final String VERSION_NAME = "2.4.1";
public BuildConfig(){
    initDefault();
  }
BuildConfig(Object[]args,InstantReloadException instantReloadException){
    initWithArgs(args,instantReloadException);
  }
  /** Calls the superclass method picked by the hash code of its name. */
  public static Object access$super(BuildConfig config,String methodName,Object... args){
    try{
      Object result;
      switch(methodName.hashCode())
        {
          case -2128160755:
            result=config.superToString();
            break;
          case -1554832987:
            config.superFinalize();
            result=null;
            break;
          case -1021472056:
            config.superWait(((Number)args[0]).longValue());
            result=null;
            break;
          case 201261558:
            result=config.superGetClass();
            break;
          case 1403628309:
            result=new Integer(config.superHashCode());
            break;
          case 1814730534:
            result=new Boolean(config.superEquals(args[0]));
            break;
          case 2025021518:
            result=config.superClone();
            break;
          default:
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                methodName,Integer.valueOf(methodName.hashCode()),"com/viewpagerindicator/BuildConfig"));
        }
      return result;
    }catch(Throwable throwable){
      throw rethrow(throwable);
    }
  }
  /** Hands construction to a hot-swapped implementation when one is installed. */
  private void initDefault(){
    IncrementalChange change=$change;
    if(change!=null){
      Object[] result=(Object[])change._access$dispatch("init$args.([Lcom/viewpagerindicator/BuildConfig;[Ljava/lang/Object;)Ljava/lang/Object;",
          new Object[]{null,new Object[0]});
      Object[] bodyArgs=(Object[])result[0];
      initWithArgs(result,null);
      bodyArgs[0]=this;
      change._access$dispatch("init$body.(Lcom/viewpagerindicator/BuildConfig;[Ljava/lang/Object;)V",bodyArgs);
    }
  }
  /** Runs the superclass constructor named by the hash code in args[1]. */
  private void initWithArgs(Object[]args,InstantReloadException instantReloadException){
    switch(((String)args[1]).hashCode())
      {
        case -1968665286:
        {
          return;
        }
      case 1691108487:
        {
          initDefault();
          return;
        }
      default:
       {
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              (String)args[1],Integer.valueOf(((String)args[1]).hashCode()),"com/viewpagerindicator/BuildConfig"));
        }
     }
  }
  private static<T extends Throwable>RuntimeException rethrow(Throwable throwable)throws T{
    throw (T)throwable;
  }
  private String superToString(){
    return super.toString();
  }
  private void superFinalize()throws Throwable{
    super.finalize();
  }
  private void superWait(long timeout)throws InterruptedException{
    super.wait(timeout);
  }
  private Class superGetClass(){
    return super.getClass();
  }
  private int superHashCode(){
    return super.hashCode();
  }
  private boolean superEquals(Object other){
    return super.equals(other);
  }
  private Object superClone()throws CloneNotSupportedException{
    return super.clone();
  }
}
