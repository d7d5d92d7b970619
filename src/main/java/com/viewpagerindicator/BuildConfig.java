package com.viewpagerindicator;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class BuildConfig{
  public static transient volatile com.android.tools.fd.runtime.IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  public static final String APPLICATION_ID = "com.viewpagerindicator";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 65;
  public static final String VERSION_NAME = "2.4.1";
public BuildConfig(){
    BuildConfig.this.initDefault();
  }
BuildConfig(Object[]args,com.android.tools.fd.runtime.InstantReloadException instantReloadException){
    BuildConfig.this.initWithArgs(args,instantReloadException);
  }
  /** Calls the superclass method picked by the hash code of its name. */
  public static Object access$super(BuildConfig config,java.lang.String methodName,Object... args){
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
            config.superWait(((java.lang.Number)args[0]).longValue());
            result=null;
            break;
          case 201261558:
            result=config.superGetClass();
            break;
          case 1403628309:
          {
            int hashCode=config.superHashCode();
            result=new java.lang.Integer(hashCode);
            break;
          }
          case 1814730534:
          {
            boolean equals=config.superEquals(args[0]);
            result=new java.lang.Boolean(equals);
            break;
          }
          case 2025021518:
            result=config.superClone();
            break;
          default:
            throw new InstantReloadException(java.lang.String.format("String switch could not find '%s' with hashcode %s in %s",
                methodName,java.lang.Integer.valueOf(methodName.hashCode()),"com/viewpagerindicator/BuildConfig"));
        }
      return result;
    }catch(java.lang.Throwable throwable){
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
      BuildConfig.this.initWithArgs(result,null);
      bodyArgs[0]=this;
      change._access$dispatch("init$body.(Lcom/viewpagerindicator/BuildConfig;[Ljava/lang/Object;)V",bodyArgs);
    }
  }
  /** Runs the superclass constructor named by the hash code in args[1]. */
  private void initWithArgs(Object[]args,com.android.tools.fd.runtime.InstantReloadException instantReloadException){
    switch(((java.lang.String)args[1]).hashCode())
      {
        case -1968665286:
        {
          return;
        }
      case 1691108487:
        {
          BuildConfig.this.initDefault();
          return;
        }
      default:
       {
          throw new InstantReloadException(java.lang.String.format("String switch could not find '%s' with hashcode %s in %s",
              (java.lang.String)args[1],java.lang.Integer.valueOf(((java.lang.String)args[1]).hashCode()),"com/viewpagerindicator/BuildConfig"));
        }
     }
  }
  private static<T extends java.lang.Throwable>java.lang.RuntimeException rethrow(java.lang.Throwable throwable)throws T{
    throw (T)throwable;
  }
  private java.lang.String superToString(){
    return super.toString();
  }
  private void superFinalize()throws java.lang.Throwable{
    super.finalize();
  }
  private void superWait(long param0)throws java.lang.InterruptedException{
    super.wait(param0);
  }
  private java.lang.Class superGetClass(){
    return super.getClass();
  }
  private int superHashCode(){
    return super.hashCode();
  }
  private boolean superEquals(java.lang.Object param0){
    return super.equals(param0);
  }
  private java.lang.Object superClone()throws java.lang.CloneNotSupportedException{
    return super.clone();
  }
}
