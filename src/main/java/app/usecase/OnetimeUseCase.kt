/*
 * Fetches a one-time video by id and converts a successful response into VideoDrmInfo, keeping
 * failures as failures.
 */
package app.usecase

import logging.Logger
import app.repository.OnetimeVideoApi
import app.result.Result
import jp.alvono.recmusic.data.api.response.toModel
import jp.alvono.recmusic.model.VideoDrmInfo

/**
 * ワンタイムUseCase
 *
 * ビデオ取得
 *
 * @property onetimeRepository ワンタイムビデオ呼び出しインターフェース
 * @see OnetimeVideoApi
 */
class OnetimeUseCase(private val onetimeRepository: OnetimeVideoApi)
{
	/**
	 * ビデオURL
	 *
	 * @return ビデオ情報
	 */
	suspend fun videoInfoDynamic(videoId: String): Result<VideoDrmInfo>
	{
		return when (val result = onetimeRepository.fetchOnetimeVideo(videoId))
		{
			is Result.Success ->
			{
				// Success is logged before conversion; a failure keeps only its exception,
				// rewrapped in a new Failure.
				Logger.crashLogger.log("$result")
				Result.Success(result.value.toModel())
			}
			is Result.Failure -> Result.Failure(result.exception)
		}
	}
}
