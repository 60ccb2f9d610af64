/*
 * Copies the "task_mood_value" int extra from the launching intent into the target
 * HabitClockInActivity's taskMoodValue field; when the extra is absent, the field's current value
 * is kept as the default.
 */
package com.lanleno.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HabitClockInActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HabitClockInActivity substitute = (HabitClockInActivity)target;
    substitute.taskMoodValue = substitute.getIntent().getIntExtra("task_mood_value", substitute.taskMoodValue);
  }
}
