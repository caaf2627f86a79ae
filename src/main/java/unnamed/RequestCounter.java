/*
 * Rate-limits requests with a static counter, inside a window of HodoAdConfig.maxTime seconds that
 * starts at the first call or the last reset.
 */
package unnamed;

import java.util.Date;

public final class RequestCounter
{
	private static int count = 0;
	private static Date startDate = null;

	/**
	 * Each allowed call in the window adds one to count. Once count exceeds maxRequestNum, calls
	 * are refused without counting until the window runs out. Example with maxRequestNum 2: the
	 * first call resets count to 0, the next three raise it to 1, 2 and 3, and the fifth sees 3 >
	 * 2 and is refused.
	 */
	public static boolean isAllowed()
	{
		boolean allowed = true;
		AdLog.debug("RequestConuter", "CURRENT_NUM=" + count);
		AdLog.debug("RequestConuter", "startDate=" + startDate);

		if (startDate == null)
			reset();
		else
		{
			Date nowDate = new Date();

			AdLog.debug("RequestConuter", "nowDate=" + nowDate);
			AdLog.debug("RequestConuter", "startDate-nowDate=" + (nowDate.getTime() - startDate.getTime()));
			long limit = HodoAdConfig.maxTime * 1000;
			if (nowDate.getTime() - startDate.getTime() > limit)
				reset();
			else if (count > HodoAdConfig.maxRequestNum)
				allowed = false;
			else
				count++;
		}
		
		return allowed;
	}

	private static void reset()
	{
		AdLog.debug("RequestConuter", "reset");
		startDate = new Date();
		count = 0;
	}
}
