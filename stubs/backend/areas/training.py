"""TRAINING: the self-training templates of the member's center (objectives and templates), the
sessions of a template, the member's current plan (with whether a session of it is running),
and the member's choice of one as training plan; the member's assigned plan with its sessions, and the
work on one session of it: its routine, deleting an exercise, choosing an exercise's set, validating an
exercise or the whole session with the member's satisfaction answer (a member of the workout programme
earns its points); the series of an exercise of it: their values changed or added, one deleted, and the
member's observation on them."""
import datetime
import copy


def error(code, message):
    return code, {'errors': [{'code': code, 'message': message}]}


def setup(backend, seed):
    data = copy.deepcopy(seed.get('selfTraining', {}))
    backend.self_training = data
    backend.training_plans = {p['idUser']: dict(p) for p in data.get('plans', [])}
    backend.plan_sessions = {p['idUser']: copy.deepcopy(p) for p in seed.get('trainingPlanSessions', [])}
    backend.exercise_series = {(s['idWorkoutHeader'], s['idExerciseDetail']): copy.deepcopy(s)
                               for s in seed.get('trainingSeries', [])}


def member(backend, headers):
    return backend.sessions.get(headers.get('Authorization'))


def center_of(backend, id_user):
    return backend.members[id_user]['centers'][0]


def workouts(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    center = center_of(backend, id_user)
    templates = [{k: t[k] for k in ('id', 'description', 'idObjective')}
                 for t in backend.self_training.get('templates', []) if t['idCenter'] == center]
    used = {t['idObjective'] for t in templates}
    objectives = [o for o in backend.self_training.get('objectives', []) if o['idObjective'] in used]
    return 200, {'objectives': objectives, 'templates': templates}


def template_of(backend, id_user, id_template):
    center = center_of(backend, id_user)
    for t in backend.self_training.get('templates', []):
        if t['id'] == id_template and t['idCenter'] == center:
            return t
    return None


def sessions(backend, body, headers, query, id_template):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    t = template_of(backend, id_user, int(id_template))
    if t is None:
        return error(404, 'This template does not exist.')
    return 200, {'sessions': t['sessions'], 'imageGoalBackground': t.get('imageGoalBackground'),
                 'urlImageGoalBackground': t.get('urlImageGoalBackground'),
                 'objetiveDescription': t['description']}


def change_plan(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    if template_of(backend, id_user, body.get('idWorkoutHeader')) is None:
        return error(404, 'This template does not exist.')
    backend.training_plans[id_user] = {'idUser': id_user, 'idWorkoutHeader': body['idWorkoutHeader'],
                                       'sessionInProgress': False}
    return 200, {}


def plan(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    p = backend.training_plans.get(id_user, {'idWorkoutHeader': None, 'sessionInProgress': False})
    return 200, {'idWorkoutHeader': p['idWorkoutHeader'], 'sessionInProgress': p['sessionInProgress']}


def plan_sessions(backend, body, headers, query):
    """The member's assigned training plan: its summary and its sessions."""
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    p = backend.plan_sessions.get(id_user)
    if p is None:
        return error(404, 'You have no training plan assigned.')
    return 200, {'memberWorkoutResume': p['memberWorkoutResume'], 'memberWorkoutSessions': p['memberWorkoutSessions']}


def routine(backend, body, headers, query):
    """The assigned plan as a routine: its sessions with their exercises."""
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    p = backend.plan_sessions.get(id_user)
    if p is None:
        return error(404, 'You have no training plan assigned.')
    return 200, {'sessions': p['memberWorkoutSessions'], 'imageGoalBackground': None,
                 'urlImageGoalBackground': p['memberWorkoutResume'].get('urlImageGoal'),
                 'objetiveDescription': p['memberWorkoutResume']['goal']}


PARTS = ('warmUpPart', 'mainPart', 'calmDownPart')


def find_exercise(backend, id_user, id_header, id_detail):
    for s in backend.plan_sessions.get(id_user, {}).get('memberWorkoutSessions', []):
        if s['idWorkoutHeader'] != id_header:
            continue
        for part in PARTS:
            for e in s[part]:
                if e['idExerciseDetail'] == id_detail:
                    return s, part, e
    return None, None, None


def delete_exercise(backend, body, headers, query, id_header, id_detail):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    s, part, e = find_exercise(backend, id_user, int(id_header), int(id_detail))
    if e is None:
        return error(404, 'This exercise is not in your session.')
    if s['workoutCompleted'] or e['isCompleted']:
        return error(409, 'A completed session can not be changed.')
    s[part].remove(e)
    return routine(backend, body, headers, query)


def exercise_set(backend, body, headers, query, id_header, id_detail, number):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    s, part, e = find_exercise(backend, id_user, int(id_header), int(id_detail))
    if e is None:
        return error(404, 'This exercise is not in your session.')
    e['set'] = int(number)
    return 200, {}


def session_of(backend, id_user, week, day):
    for s in backend.plan_sessions.get(id_user, {}).get('memberWorkoutSessions', []):
        if s['numberSessionWeek'] == week and s['numberSessionDay'] == day:
            return s
    return None


def validate(backend, body, headers, query, week, day, id_detail=None):
    """One exercise (done today), or the whole session with the member's satisfaction answer."""
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    s = session_of(backend, id_user, int(week), int(day))
    if s is None:
        return error(404, 'This session is not in your plan.')
    exercises = [e for part in PARTS for e in s[part]]
    today = datetime.date.today().isoformat()
    for e in exercises:
        if id_detail is None or e['idExerciseDetail'] == int(id_detail):
            e.update(isCompleted=True, finished=1, exerciseCompleted='Si', dateValidation=today)
    if id_detail is None:
        s['satisfaction'] = body.get('satisfaction')
        permission = backend.member_settings[id_user].get('memberPermission', {})
        if permission.get('isActiveWorkoutMemberProgram'):
            s['pointsEarned'] = permission.get('pointsWorkoutMember', 0)
    if all(e['isCompleted'] for e in exercises):
        s['workoutCompleted'] = True
    return routine(backend, body, headers, query)


def series_of(backend, headers, id_header, id_detail):
    """The member's exercise and its series; an exercise with none yet has its first one to fill in."""
    id_user = member(backend, headers)
    if id_user is None:
        return None, None, error(401, 'Your session has expired.')
    s, part, e = find_exercise(backend, id_user, int(id_header), int(id_detail))
    if e is None:
        return None, None, error(404, 'This exercise is not in your session.')
    key = (int(id_header), int(id_detail))
    if key not in backend.exercise_series:
        backend.exercise_series[key] = {'idWorkoutHeader': key[0], 'idExerciseDetail': key[1], 'observation': None,
                                        'memberWorkoutDetails': [new_serie(key[1], 1, 1)]}
    return s, backend.exercise_series[key], None


def new_serie(id_detail, id_serie, number):
    return {'datePerformed': datetime.date.today().isoformat(), 'distance': 0, 'duration': 0, 'id': id_serie,
            'idDetail': id_detail, 'load': 0.0, 'weight': 0.0, 'numberRepetition': '', 'numberSeries': number,
            'pulse': 0, 'rest': 0, 'rhythm': ''}


def get_series(backend, body, headers, query, id_header, id_detail):
    s, data, failure = series_of(backend, headers, id_header, id_detail)
    if failure:
        return failure
    return 200, {'observation': data['observation'], 'memberWorkoutDetails': data['memberWorkoutDetails']}


def save_series(backend, body, headers, query, id_header, id_detail):
    """Each series given takes its values (id 0 adds it); the reply is all the exercise's series."""
    s, data, failure = series_of(backend, headers, id_header, id_detail)
    if failure:
        return failure
    if s['workoutCompleted']:
        return error(409, 'A completed session can not be changed.')
    rows = data['memberWorkoutDetails']
    for given in body or []:
        reps = str(given.get('numberRepetition', ''))
        if not reps.isdigit():
            return error(400, 'The repetitions must be a whole number.')
        if given.get('load', 0) < 0 or given.get('weight', 0) < 0:
            return error(400, 'The load can not be negative.')
        if given.get('id', 0) == 0:
            row = new_serie(int(id_detail), max([r['id'] for r in rows] + [0]) + 1, len(rows) + 1)
            rows.append(row)
        else:
            row = next((r for r in rows if r['id'] == given['id']), None)
            if row is None:
                return error(404, 'This series is not in the exercise.')
        for k in ('numberRepetition', 'load', 'weight', 'distance', 'duration', 'rest'):
            if k in given:
                row[k] = given[k]
        row['datePerformed'] = datetime.date.today().isoformat()
    return 200, rows


def delete_series(backend, body, headers, query, id_header, id_detail):
    """Takes the series given out of the exercise, which keeps at least one; the reply is the series left."""
    s, data, failure = series_of(backend, headers, id_header, id_detail)
    if failure:
        return failure
    if s['workoutCompleted']:
        return error(409, 'A completed session can not be changed.')
    ids = {g.get('id') for g in body or []}
    left = [r for r in data['memberWorkoutDetails'] if r['id'] not in ids]
    if not left:
        return error(409, 'An exercise keeps at least one series.')
    for n, r in enumerate(left, 1):
        r['numberSeries'] = n
    data['memberWorkoutDetails'] = left
    return 200, left


def save_observation(backend, body, headers, query, id_header, id_detail):
    s, data, failure = series_of(backend, headers, id_header, id_detail)
    if failure:
        return failure
    data['observation'] = (body or {}).get('observation')
    return 200, {}


ROUTES = [
    ('GET', r'/members/training/sessions/(\d+)/exercises/(\d+)/series', get_series),
    ('PUT', r'/members/training/sessions/(\d+)/exercises/(\d+)/series', save_series),
    ('POST', r'/members/training/sessions/(\d+)/exercises/(\d+)/series/delete', delete_series),
    ('PUT', r'/members/training/sessions/(\d+)/exercises/(\d+)/observation', save_observation),
    ('GET', r'/members/training/routine', routine),
    ('POST', r'/members/training/sessions/(\d+)/exercises/(\d+)/delete', delete_exercise),
    ('PUT', r'/members/training/sessions/(\d+)/exercises/(\d+)/set/(\d+)', exercise_set),
    ('PUT', r'/members/training/routine/weeks/(\d+)/days/(\d+)/validate', validate),
    ('PUT', r'/members/training/routine/weeks/(\d+)/days/(\d+)/exercises/(\d+)/validate', validate),
    ('GET', r'/members/training/sessions', plan_sessions),
    ('GET', r'/members/self-training/workouts', workouts),
    ('GET', r'/members/self-training/workouts/(\d+)/sessions', sessions),
    ('GET', r'/members/self-training/plan', plan),
    ('PUT', r'/members/self-training/plan', change_plan),
]
