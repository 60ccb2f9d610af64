/*
 * Copies the "today" boolean extra from the launching intent into the target RecordLineActivity's
 * today field; when the extra is missing, the field's current value is kept as the default.
 */
package com.lanleno.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecordLineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecordLineActivity substitute = (RecordLineActivity)target;
    substitute.today = substitute.getIntent().getBooleanExtra("today", substitute.today);
  }
}
