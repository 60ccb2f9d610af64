/*
 * create returns a new instance bound to the given completion. invokeSuspend calls ve.c_2.e() and
 * qe.n_2.b(result), then returns qe.w_2.a; invoke repeats those calls with qe.w_2.a as the
 * argument.
 */
package ads.core;

// A suspending block with no work of its own; it completes with Unit.
public final class ResultCompletion extends we.m_2 implements df.p_2 {
  public ResultCompletion(ue.e_2 completion) {
    super(2, completion);
  }

  @Override
  public final ue.e_2 create(Object value, ue.e_2 completion) {
    return new ResultCompletion(completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    ue.e_2 continuation = (ue.e_2) completion;
    new ResultCompletion(continuation);
    qe.w_2 unit = qe.w_2.a;
    ve.c_2.e();
    qe.n_2.b(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ve.c_2.e();
    qe.n_2.b(result);
    return qe.w_2.a;
  }
}
