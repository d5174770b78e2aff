package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionListener;

/**
 * サンプリング係数の選択を通知できるコンポーネントです。
 */
public interface SamplingRateSelectable
{
    /**
     * @param listener SamplingRateSelectedListener
     */
    public void addSelectSamplingRateListener(SamplingRateSelectionListener listener);
    
    /**
     * @param listener SamplingRateSelectedListener
     */
    public void removeSelectSamplingRateListener(SamplingRateSelectionListener listener);
    
}
