package annotations

import model.LockerResult
import retrofit2.Response

/** The HTTP answer to a list call of [repository.LockerRepository]. */
typealias ApiResponse<T> = Response<LockerResult<T>>
